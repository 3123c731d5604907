/*
 * Captures List<Bean_SetTimeInfo> as a Gson type so stored schedule JSON is read back with that
 * element type.
 */
package com.selterix.android.util;

import com.google.gson.reflect.TypeToken;
import com.selterix.android.bean.Bean_SetTimeInfo;

import java.util.List;

final class ScheduleListTypeToken extends TypeToken<List<Bean_SetTimeInfo>>{}
