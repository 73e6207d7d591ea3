/*
 * Holds a cookie string under the Cookies key of a new, otherwise empty JSON object.
 */
package com.aldenor.homebase.w_1.w_1;

import com.aldenor.homebase.w_1.BaseModel;

public class CookieModel extends BaseModel {
    public CookieModel(String cookies) {
        super();
        putValue("Cookies", cookies);
    }
}
