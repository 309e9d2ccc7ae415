/*
 * Drives the flash through a camera2 capture session on camera "0". The first call that needs the
 * manager opens the camera; DeviceCallback.onOpened then builds a SurfaceTexture output at the
 * smallest size and starts a session, and SessionCallback.onConfigured repeats a preview request
 * with the flash off. After that, turnOn and turnOff change FLASH_MODE on the same builder and
 * resubmit it. Opening is asynchronous, so those calls change nothing until requestBuilder and
 * captureSession are set. release drops every resource and the current callback, so the next call
 * starts the chain again.
 */
package com.mobile.launcher;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.util.Size;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Camera2Flashlight extends AbstractFlashlight {

    private CameraManager cameraManager;
    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private CaptureRequest.Builder requestBuilder;
    /**
     * Marks the current open attempt; callbacks compare themselves to it and ignore or close
     * anything left from an older attempt.
     */
    private DeviceCallback deviceCallback;

    public Camera2Flashlight(Context context) throws Exception {
        super(context);
    }

    /**
     * When camera "0" reports no flash, no device is opened, but cameraManager stays set, so
     * getCameraManager will not try again until release clears it.
     */
    @SuppressLint("MissingPermission")
    private void openCamera (Context context) throws Exception {
        if (cameraManager == null) {
            cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        }
        if (hasFlash()) {
            deviceCallback = new DeviceCallback();
            cameraManager.openCamera("0", deviceCallback, null);
        }        
    }
    
    private boolean hasFlash() throws Exception {
        CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics("0");
        if (cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE).booleanValue()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void turnOn() {
        // Only starts opening the camera when no manager is held; the open completes later on
        // callbacks, so this call acts only if an earlier open already configured the session.
        getCameraManager();
        try {
            if (requestBuilder != null && captureSession != null) {
                requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
                setState(FlashlightState.SWITCHED_ON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void turnOff() {
        getCameraManager();
        try {
            if (requestBuilder != null && captureSession != null) {
                requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
                setState(FlashlightState.SWITCHED_OFF);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Picks the smallest output size offered for SurfaceTexture.
     */
    private Size chooseOutputSize(String cameraId) throws Exception {
        CameraCharacteristics characteristics = getCameraManager().getCameraCharacteristics(cameraId);
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] sizes = map.getOutputSizes(SurfaceTexture.class);
        // An empty or missing list throws here, which onOpened catches and logs, so no session is
        // created.
        if (sizes == null || sizes.length == 0) {
            throw new IllegalStateException("Camera " + cameraId + "doesn't support any outputSize.");
        }

        Size chosen = sizes[0];
        // A size replaces the pick only if it is no larger in both width and height. For
        // 1920x1080, 640x480, 320x240 the pick ends at 320x240, while 720x360 after 640x480 would
        // not replace it.
        for (Size s : sizes) {
            if (chosen.getWidth() >= s.getWidth() && chosen.getHeight() >= s.getHeight())
                chosen = s;
        }

        return chosen;
    }
    
    class SessionCallback extends CameraCaptureSession.StateCallback {

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
            // A failed session is still stored, but requestBuilder stays null, so turnOn and
            // turnOff keep skipping.
            captureSession = session;
        }

        @Override
        public void onConfigured(CameraCaptureSession session) {
            captureSession = session;
            try {
                // Preview template with auto exposure on and flash off; turnOn and turnOff later
                // change the flash mode on this same builder.
                requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                // A request needs at least one target surface, and this is the only surface the
                // session was created with.
                requestBuilder.addTarget(surface);
                captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
    }
    
    class DeviceCallback extends CameraDevice.StateCallback {

        private DeviceCallback() {}
        
        /**
         * Disconnects and errors close the device, and release everything if it is the current one.
         */
        @Override
        public void onDisconnected(CameraDevice camera) {
            camera.close();
            if (this == deviceCallback) {
                release();
            }
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            camera.close();
            if (this == deviceCallback) {
                release();
            }
        }
        
        @Override
        public void onOpened(CameraDevice camera) {
            // An open that finishes after release or after a newer open is closed at once instead
            // of being kept.
            if (this != deviceCallback) {
                camera.close();
                return;
            }
            cameraDevice = camera;
            try {
                List<Surface> outputList = new ArrayList<>();
                // Serves only as an output target for the session; nothing in this class reads its
                // frames.
                SurfaceTexture surfaceTexture = new SurfaceTexture(0, false);
                Camera2Flashlight.this.surfaceTexture = surfaceTexture;// kept so release() can free it.
                Size chosenSize = chooseOutputSize(cameraDevice.getId());
                surfaceTexture.setDefaultBufferSize(chosenSize.getWidth(), chosenSize.getHeight());
                surface = new Surface(surfaceTexture);
                outputList.add(surface);

                camera.createCaptureSession(outputList, new SessionCallback(), null);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
    }

    @Override
    public void release() {
        // Cleared first so that any later callback from this attempt no longer matches
        // deviceCallback and leaves the new state alone.
        deviceCallback = null;
        if (cameraManager != null) {
            // Clearing the manager makes the next getCameraManager call open the camera again.
            cameraManager = null;
        }
        if (captureSession != null) {
            try {
                // Each close is wrapped on its own so that one failure still lets the rest be
                // freed; the session goes before the device, and the Surface goes before the
                // texture it wraps.
                captureSession.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            captureSession = null;
        }
        if (cameraDevice != null) {
            try {
                cameraDevice.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            cameraDevice = null;
        }
        if (requestBuilder != null) {
            requestBuilder = null;
        }
        if (surface != null) {
            try {
                surface.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            surface = null;
        }
        if (surfaceTexture != null) {
            try {
                surfaceTexture.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            surfaceTexture = null;
        }
    }
    
    /**
     * Returns the manager even when opening failed after it was fetched, because the exception is
     * only logged.
     */
    private CameraManager getCameraManager() {
        if (cameraManager == null) {
            try {
                openCamera(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cameraManager;
    }
}
