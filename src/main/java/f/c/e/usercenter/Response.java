/*
 * Gson model of a user-center reply. Result carries code, msg and data, read through static
 * getters. Listener is an empty type that callers cast to a concrete listener.
 */
package f.c.e.usercenter;

import com.google.gson.annotations.SerializedName;

import app.ads.core.net.BaseResponse;

public class Response {
    public interface Listener<T> {

    }

    public static class Result extends BaseResponse {
        @SerializedName("code")
        private int code;

        @SerializedName("msg")
        private Object msg;

        @SerializedName("data")
        private UserData data;

        public static UserData getData(Result result) {
            return result.data;
        }

        public static int getCode(Result result) {
            return result.code;
        }

        public static class UserData {
            /**
             * UserData has an implicit no-arg constructor, so Gson keeps these initial values for
             * fields the reply omits.
             */
            @SerializedName("authStatus")
            public int authStatus = 1;

            @SerializedName("chaNum")
            public int chaNum = 2;
        }
    }
}
