/*
 * Switches the flash through CameraManager torch mode on every camera that reports a flash. The
 * first call fetches the manager and, when camera "0" has a flash, registers a TorchModeListener
 * that keeps the stored state in step with torch changes reported by the system. release
 * unregisters it and clears the manager, so the next call registers again.
 */
package com.mobile.launcher;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

@TargetApi (Build.VERSION_CODES.M)
public class TorchFlashlight extends AbstractFlashlight {

    private CameraManager cameraManager;
    private CameraManager.TorchCallback torchCallback;

    public TorchFlashlight(Context context) throws CameraAccessException {
        super(context);
    }
    
    private void registerTorchCallback() throws CameraAccessException {
        if (cameraManager == null) {
            cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        }
        if (hasFlash()) {
            torchCallback = new TorchModeListener(this);
            // With a null handler, torch callbacks are delivered on the calling thread's looper.
            cameraManager.registerTorchCallback(torchCallback, null);
        }        
    }
    
    private boolean hasFlash() throws CameraAccessException {
        CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics("0");
        if (cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE).booleanValue()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void turnOn() throws CameraAccessException {
        // With cameras "0" and "1" where only "0" has a flash, only "0" is lit; if no camera has
        // one, the state is left unchanged.
        for (String cameraId : getCameraManager().getCameraIdList()) {
            if (getCameraManager().getCameraCharacteristics(cameraId)
                                    .get(CameraCharacteristics.FLASH_INFO_AVAILABLE).booleanValue()) {
                getCameraManager().setTorchMode(cameraId, true);
                // The state is set right away, and the registered listener sets it again when the
                // system reports the change.
                setState(FlashlightState.SWITCHED_ON);
            }            
        }
    }

    @Override
    public void turnOff() throws CameraAccessException {
        for (String cameraId : getCameraManager().getCameraIdList()) {
            if (getCameraManager().getCameraCharacteristics(cameraId)
                                    .get(CameraCharacteristics.FLASH_INFO_AVAILABLE).booleanValue()) {
                getCameraManager().setTorchMode(cameraId, false);
                setState(FlashlightState.SWITCHED_OFF);
            }            
        }
    }
    
    @Override
    public void release() {
        if (cameraManager != null) {
            cameraManager.unregisterTorchCallback(torchCallback);
            // Nulling the manager makes getCameraManager register a fresh callback next time.
            cameraManager = null;
        }
    }
    
    private CameraManager getCameraManager() throws CameraAccessException {
        if (cameraManager == null) {
            registerTorchCallback();
        }
        return cameraManager;
    }
    
}
