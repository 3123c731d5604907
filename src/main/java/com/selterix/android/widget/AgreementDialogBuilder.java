package com.selterix.android.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selterix.android.R;

/**
 * Builds the agreement dialog: a title, the links to the user agreement, the privacy policy and
 * the privacy rights pages, and the disagree and agree buttons.
 */
public class AgreementDialogBuilder {
    Context context;

    public AgreementDialogBuilder(Context context) {
        this.context = context;
    }

    <T extends AgreementDialog> T build(T dialog) {
        int padding = dp(16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(context.getResources().getColor(R.color.white));
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setTextSize(18);
        title.setTextColor(context.getResources().getColor(R.color.text));
        title.setText(R.string.label_privacy_title);
        layout.addView(title);

        SpannableStringBuilder links = new SpannableStringBuilder();
        appendLink(links, context.getString(R.string.label_member_agreement), new EulaSpan(this));
        links.append("  ");
        appendLink(links, context.getString(R.string.public_privacy_policy), new PrivacyPolicySpan(this));
        links.append("  ");
        appendLink(links, context.getString(R.string.label_privacy_management), new RightsSpan(this));
        TextView content = new TextView(context);
        content.setPadding(0, padding, 0, padding);
        content.setTextColor(context.getResources().getColor(R.color.main_color));
        content.setText(links);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        layout.addView(content);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(button(R.id.prompt_tv_cancel, R.string.label_disagree, R.color.text_secondary, dialog),
                new LinearLayout.LayoutParams(0, dp(48), 1));
        buttons.addView(button(R.id.prompt_tv_confirm, R.string.label_agree, R.color.main_color, dialog),
                new LinearLayout.LayoutParams(0, dp(48), 1));
        layout.addView(buttons);

        dialog.setContentView(layout, new ViewGroup.LayoutParams(dp(300), ViewGroup.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    private void appendLink(SpannableStringBuilder text, String label, Object span) {
        int start = text.length();
        text.append(label);
        text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private TextView button(int id, int textRes, int colorRes, AgreementDialog dialog) {
        TextView button = new TextView(context);
        button.setId(id);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setText(textRes);
        button.setTextColor(context.getResources().getColor(colorRes));
        button.setOnClickListener(new ConfirmDialogClickListener(dialog));
        return button;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
