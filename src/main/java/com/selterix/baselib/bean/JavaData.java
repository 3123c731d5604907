package com.selterix.baselib.bean;

/**
 * Message envelope exchanged with the script engine. Requests, replies and events all travel as one
 * {@link Bean}; replies reach the caller's Handler as Message.obj.
 */
public class JavaData {

    /**
     * One message: type is a bit flag naming the request (for example 1&lt;&lt;19 log text, 1&lt;&lt;43
     * toast text), msg1/msg2 carry text and width/height carry numbers such as a status code or
     * a screen size. width and height stay null when the engine sent none.
     */
    public static class Bean {
        public long type;
        public String msg1;
        public String msg2;
        public Integer width;
        public Integer height;

        public Bean() {
        }

        @Override
        public String toString() {
            return "Bean{type=" + type + ", msg1=" + msg1 + ", msg2=" + msg2 + ", width=" + width
                    + ", height=" + height + "}";
        }
    }
}
