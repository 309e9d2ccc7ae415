/*
 * Switches the flash through the old Camera API by opening the default camera lazily and setting
 * its flash mode to torch or off. Each switch reloads the parameters first, and release frees the
 * camera so that the next switch opens it again.
 */
package com.mobile.launcher;

import android.content.Context;
import android.hardware.Camera;

import java.util.List;

public class LegacyFlashlight extends AbstractFlashlight {

    private Camera camera;
    private Camera.Parameters parameters;
    private List<String> supportedModes;
    
    public LegacyFlashlight(Context context) {
        super(context);
    }

    /**
     * Fills parameters and supportedModes as a side effect and returns the current flash mode, so
     * turnOn and turnOff must call it before using those fields.
     */
    private String refreshParameters() throws RuntimeException {
        if (camera == null) {
            camera = Camera.open();
        }
        parameters = camera.getParameters();
        supportedModes = parameters.getSupportedFlashModes();
        return parameters.getFlashMode();
    }
    
    @Override
    public void turnOn() throws RuntimeException {
        // When the camera is already in torch mode, nothing is set and the stored state is left as
        // it was.
        if (!Camera.Parameters.FLASH_MODE_TORCH.equals(refreshParameters())) {
            if (supportedModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
                setState(FlashlightState.SWITCHED_ON);
            }
        }
    }

    @Override
    public void turnOff() throws RuntimeException {
        if (!Camera.Parameters.FLASH_MODE_OFF.equals(refreshParameters())) {
            if (supportedModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                setState(FlashlightState.SWITCHED_OFF);
            } else {
                setState(FlashlightState.UNAVAILABLE);
            }
        }
    }

    @Override
    public void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

}
