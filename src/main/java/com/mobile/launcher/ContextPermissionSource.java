package com.mobile.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Permission source on a context. Requests go through a headless fragment added to the context,
 * which must then be a FragmentActivity.
 */
public class ContextPermissionSource implements PermissionSource {

    private final Context context;

    public ContextPermissionSource(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public boolean isGranted(String permission) {
        return PermissionChecker.checkPermission(context, permission) == 0;
    }

    @Override
    public void requestPermissions(String[] permissions, Runnable onResult) {
        BridgeFragment fragment = new BridgeFragment();
        fragment.permissions = permissions;
        addBridge(fragment, onResult);
    }

    @Override
    public void startForResult(Intent intent, Runnable onResult) {
        BridgeFragment fragment = new BridgeFragment();
        fragment.intent = intent;
        addBridge(fragment, onResult);
    }

    private void addBridge(BridgeFragment fragment, Runnable onResult) {
        fragment.onResult = onResult;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(fragment, BridgeFragment.class.getName()).commitAllowingStateLoss();
    }

    /**
     * Asks for the permissions or starts the intent once added, reports the answer and removes
     * itself. Retained, so a configuration change does not lose the request.
     */
    public static class BridgeFragment extends Fragment {

        String[] permissions;
        Intent intent;
        Runnable onResult;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            if (permissions != null) {
                requestPermissions(permissions, 1);
            } else if (intent != null) {
                startActivityForResult(intent, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            finish();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            finish();
        }

        private void finish() {
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (onResult != null) {
                onResult.run();
            }
        }
    }
}
