/*
 * Wraps a ConfigRequest with components taken from the ModularApplication; execute() simply runs
 * the wrapped request.
 */
package com.mobile.launcher;

public class ApiCall {

    public static final String tag = "vc";

    protected InfoManager infoManager;
    protected AppComponent mobManager;
    protected ModularApplication sdk;
    protected ConfigRequest request;
    protected DeviceConfig deviceConfig;
    protected MobConfig mobConfig;

    /**
     * The sdk components are read once here, so this object keeps the instances the sdk returned
     * at construction.
     */
    public ApiCall(ConfigRequest request, ModularApplication sdk) {
        this.request = request;
        this.sdk = sdk;
        infoManager = this.sdk.getInfoSeriManager();
        mobManager = this.sdk.getMobManager();
        deviceConfig = this.sdk.getDeviceConfig();
        mobConfig = this.sdk.getMobConfig();
    }

    public ResponseModel execute() throws ActionException {
        return request.execute();
    }
}
