/*
 * Pairs each block cipher mode name with a numeric code string; get compares each code with
 * String.valueOf(mode), so get(2) returns CFB, while any unmatched number such as 7 or -1 returns
 * CBC.
 */
package com.selterix.android.util;

enum CipherMode {
    ECB("ECB","0"), CBC("CBC","1"), CFB("CFB","2"), OFB("OFB","3");

    private String key;
    private String value;

    private CipherMode(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String key() {
        return key;
    }

    public String value() {
        return value;
    }

    public static CipherMode get(int mode){
        CipherMode[] values = CipherMode.values();
        for (int i = 0; i < values.length; i++) {
            CipherMode cipherMode = values[i];
            if(cipherMode.value().equals(String.valueOf(mode)))
                return cipherMode;
        }
        return CipherMode.CBC;
    }
}
