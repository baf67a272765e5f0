// Stand-in for Iron's CameraShakeManager: the camera shakes going on.
package io.redspace.ironsspellbooks.api.util;

import java.util.ArrayList;
import java.util.List;

public class CameraShakeManager {
    public static final List<CameraShakeData> cameraShakeData = new ArrayList<>();

    public static void addCameraShake(CameraShakeData data) {
        cameraShakeData.add(data);
    }

    public static void removeCameraShake(CameraShakeData data) {
        cameraShakeData.remove(data);
    }
}
