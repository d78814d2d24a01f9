/*
 * Forwards a system-service lookup to the given application object's getSystemService.
 */
package com.evrezo.dev;

public final class ApiModelHelper {

    public static Object getSystemService(MainApplication context, Class serviceClass){
        return context.getSystemService(serviceClass);
    }

}
