/*
 * Forwards torch callbacks to its TorchFlashlight. Mode changes update the stored state without
 * notifying anyone, while unavailability only notifies the state listener.
 */
package com.mobile.launcher;

import android.hardware.camera2.CameraManager;

class TorchModeListener extends CameraManager.TorchCallback {
    final TorchFlashlight owner;

    TorchModeListener(TorchFlashlight owner) {
        this.owner = owner;
    }

    @Override
    public void onTorchModeUnavailable(String cameraId) {
        super.onTorchModeUnavailable(cameraId);
        // The stored state is left unchanged here, so isOn still reflects the last known mode.
        owner.notifyStateChanged(FlashlightState.UNAVAILABLE);
    }

    @Override
    public void onTorchModeChanged(String cameraId, boolean enabled) {
        super.onTorchModeChanged(cameraId, enabled);
        if (enabled) {
            owner.setState(FlashlightState.SWITCHED_ON);
        } else {
            owner.setState(FlashlightState.SWITCHED_OFF);
        }
    }
}
