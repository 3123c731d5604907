package com.selterix.android.util;

import com.google.gson.reflect.TypeToken;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.KeyBinding;

/**
 * Reply type of AccountApi.getKeyBinding, for its TypedJsonConverter.
 */
final class KeyBindingType extends TypeToken<BaseData<KeyBinding>> {
    KeyBindingType(AccountApi api) {
    }
}
