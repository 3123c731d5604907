/*
 * Shows and edits the volume-key quick control settings kept in ConfigStore. refreshUi reads the
 * mode under "QUICK_CONTROL" and the three volume choices, labels the mode from the
 * quick_control_mode array, and shows one of two panels depending on the mode. click opens a
 * selection dialog for the tapped row with the stored index preselected. Each stored value is used
 * directly as an index into a string array, so it must lie within that array.
 */
package com.selterix.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selterix.android.R;
import com.selterix.baselib.utils.ConfigStore;

import java.util.Arrays;

public class Activity_SetVolumeKey extends Activity_Base {
    @Bind(R.id.addTvHint)
    TextView addTvHint;
    @Bind(R.id.bottomAllLayout)
    LinearLayout bottomAllLayout;
    @Bind(R.id.llBottomListenAllLayout)
    LinearLayout llBottomListenAllLayout;
    @Bind(R.id.subtractTvHint)
    TextView subtractTvHint;
    @Bind(R.id.tvQuickControlStatus)
    TextView tvQuickControlStatus;
    @Bind(R.id.tvRecordHint)
    TextView tvRecordHint;
    @Bind(R.id.tvRunHint)
    TextView tvRunHint;
    /**
     * Holds whichever string array the last refreshUi or click loaded; it changes with the panel
     * or dialog being shown.
     */
    String[] arrayValues;
    private int quickControlVolumeAddValue = 0;
    private int quickControlVolumeRunListenValue = 0;
    /**
     * This default of 1 is overwritten in refreshUi, whose stored default for the subtract value
     * is 0.
     */
    private int quickControlVolumeSubtractValue = 1;
    private int type = 0;

    public static Intent newIntent(Context context) {
        return new Intent(context, Activity_SetVolumeKey.class);
    }

    // Reloads the stored settings and shows the panel for the current quick control mode
    final void refreshUi() {
        // Called from onCreate after ButterKnife.bind, since it writes to the bound views.
        this.type = ConfigStore.getInstance().getInt("QUICK_CONTROL", 0);
        this.quickControlVolumeAddValue = ConfigStore.getInstance().getInt("QUICK_CONTROL_VOLUME_ADD", 0);
        this.quickControlVolumeSubtractValue = ConfigStore.getInstance().getInt("QUICK_CONTROL_VOLUME_SUBTRACT", 0);
        this.quickControlVolumeRunListenValue = ConfigStore.getInstance().getInt("QUICK_CONTROL_RUN_LISTEN_VOLUME", 0);
        // For example, a stored mode of 1 shows the second label of quick_control_mode and, below,
        // the listen panel.
        this.tvQuickControlStatus.setText(getResources().getStringArray(R.array.quick_control_mode)[this.type]);
        switch (this.type) {
            // Mode 0 shows the add and subtract labels, each an index into quick_control_volume:
            // stored add 2 and subtract 0 show the third and first labels.
            case 0:
                this.arrayValues = getResources().getStringArray(R.array.quick_control_volume);
                this.subtractTvHint.setText(this.arrayValues[this.quickControlVolumeSubtractValue]);
                this.addTvHint.setText(this.arrayValues[this.quickControlVolumeAddValue]);
                this.bottomAllLayout.setVisibility(View.VISIBLE);
                this.llBottomListenAllLayout.setVisibility(View.GONE);
                return;
            case 1:
                this.arrayValues = getResources().getStringArray(R.array.run_listen_volume);
                this.tvRunHint.setText(this.arrayValues[this.quickControlVolumeRunListenValue]);
                this.bottomAllLayout.setVisibility(View.GONE);
                this.llBottomListenAllLayout.setVisibility(View.VISIBLE);
                return;
            // Any other mode hides both panels, though the status label above still needs the mode
            // to be a valid index into quick_control_mode.
            default:
                this.bottomAllLayout.setVisibility(View.GONE);
                this.llBottomListenAllLayout.setVisibility(View.GONE);
                return;
        }
    }

    /**
     * The same five ids also get listeners in Activity_SetVolumeKey$$ViewBinder; this method
     * branches on the clicked view's id.
     */
    @OnClick({R.id.addRelativeLayout, R.id.subtractTvHintRelativeLayout, R.id.tvLeftQuickKey, R.id.relativeListenRecordLay, R.id.relativeListenRunLay})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.addRelativeLayout /*R.id.rl_volume_add*/:
            case R.id.subtractTvHintRelativeLayout /*R.id.rl_volume_subtract*/:
                this.arrayValues = getResources().getStringArray(R.array.quick_control_volume);
                // The add and subtract rows share this case; isAdd is true only for the add row
                // and picks which stored value the dialog preselects.
                boolean isAdd = true;
                if (R.id.addRelativeLayout != view.getId()) {
                    isAdd = false;
                }
                // Re-read here rather than taken from the fields, so the dialog reflects what is
                // stored now.
                this.quickControlVolumeAddValue = ConfigStore.getInstance().getInt("QUICK_CONTROL_VOLUME_ADD", 0);
                this.quickControlVolumeSubtractValue = ConfigStore.getInstance().getInt("QUICK_CONTROL_VOLUME_SUBTRACT", 0);
                new VolumeAddSelectAdapter(this, this, Arrays.asList(this.arrayValues), isAdd).setDialogTitle(getResources().getString(R.string.quick_control_add_or_subtract_hint)).setSelectedIndex(isAdd ? this.quickControlVolumeAddValue : this.quickControlVolumeSubtractValue).show();
                return;
            case R.id.tvLeftQuickKey /*R.id.rl_quick_control*/:
                this.type = ConfigStore.getInstance().getInt("QUICK_CONTROL", 0);
                this.arrayValues = getResources().getStringArray(R.array.quick_control_mode);
                new QuickControlSelectAdapter(this, this, Arrays.asList(this.arrayValues)).setDialogTitle(getResources().getString(R.string.volume_key)).setSelectedIndex(this.type).show();
                return;
            case R.id.relativeListenRecordLay /*R.id.rl_record*/:
            // The record and run rows open the same dialog with the same stored listen value.
            case R.id.relativeListenRunLay /*R.id.rl_run*/:
                this.quickControlVolumeRunListenValue = ConfigStore.getInstance().getInt("QUICK_CONTROL_RUN_LISTEN_VOLUME", 0);
                this.arrayValues = getResources().getStringArray(R.array.run_listen_volume);
                new RunListenVolumeSelectAdapter(this, this, Arrays.asList(this.arrayValues)).setDialogTitle(getResources().getString(R.string.setting_sound)).setSelectedIndex(this.quickControlVolumeRunListenValue).show();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_set_volume_key);
        this.titleBar.setTitle(R.string.volume_key);
        ButterKnife.bind(this);
        refreshUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields bound in onCreate.
        ButterKnife.unbind(this);
    }
}
