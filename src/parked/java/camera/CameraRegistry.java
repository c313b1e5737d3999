/*
 * Hands out one CameraCharacteristicsCache per camera id, creating it from the CameraManager held
 * by the ContextReceiver the first time that id is requested. Camera2 access failures are rethrown
 * as CameraAccessException2.
 */
package camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.ArrayMap;

import receivers.BaseReceiver;

public final class CameraRegistry {
    /**
     * Starts with capacity 4 and grows as needed; getCamera reads and writes it only while holding
     * its lock.
     */
    public final ArrayMap cameraCache = new ArrayMap(4);
    public final ContextReceiver manager;

    public CameraRegistry(ContextReceiver contextReceiver) {
        this.manager = contextReceiver;
    }

    public final CameraCharacteristicsCache getCamera(String cameraId) throws CameraAccessException2 {
        ArrayMap cache = this.cameraCache;
        // Lookup and insert happen under one lock, so two threads asking for the same id get the
        // same instance.
        synchronized (cache) {
            CameraCharacteristicsCache cached = (CameraCharacteristicsCache) cache.get(cameraId);
            if (cached == null) {
                try {
                    BaseReceiver receiver = this.manager;
                    CameraCharacteristics cameraCharacteristics;
                    try {
                        cameraCharacteristics = ((CameraManager) receiver.service).getCameraCharacteristics(cameraId);
                    } catch (CameraAccessException e) {
                        throw new CameraAccessException2(e);
                    }
                    CameraCharacteristicsCache created = new CameraCharacteristicsCache(cameraCharacteristics, cameraId);
                    this.cameraCache.put(cameraId, created);
                    return created;
                } catch (AssertionError e) {
                    throw new CameraAccessException2(e.getMessage(), e);
                }
            }
            return cached;
        }
    }

    public final String[] getCameraIdList2() throws CameraAccessException2 {
        BaseReceiver receiver = this.manager;
        try {
            // Not cached: CameraManager is asked for the id list on every call.
            return ((CameraManager) receiver.service).getCameraIdList();
        } catch (CameraAccessException e) {
            throw new CameraAccessException2(e);
        }
    }
}
