/*
 * Wraps one camera's CameraCharacteristics and caches the values read from it, so repeated queries
 * for the same key hit a HashMap instead of the system object. Reads go through getCharacteristic,
 * which guards the map with this object's lock. The flash and torch helpers build on it and fall
 * back to defaults when a key is missing or the API level is too low. The stream configuration map
 * is wrapped once, together with the camera id, and reused on later calls.
 */
package camera;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;

import java.util.HashMap;

import app.dispatch.SharedHolder;

import holders.CharacteristicsHolder;

import streams.StreamMapWrapper;

public final class CameraCharacteristicsCache {
    public final CharacteristicsHolder characteristicsHolder;
    public final String cameraId;
    /**
     * Keyed by CameraCharacteristics.Key and holds only non-null values, so a key with no value is
     * queried again on every call.
     */
    public final HashMap cache = new HashMap();
    public StreamMapWrapper streamMap = null;

    public CameraCharacteristicsCache(CameraCharacteristics cameraCharacteristics, String str) {
        this.characteristicsHolder = new CharacteristicsHolder(cameraCharacteristics, 17);
        this.cameraId = str;
    }

    public final Object getCharacteristic(CameraCharacteristics.Key key) {
        Object values;
        // Sensor orientation is always read directly and never cached.
        if (key.equals(CameraCharacteristics.SENSOR_ORIENTATION)) {
            return ((CameraCharacteristics) this.characteristicsHolder.characteristics).get(key);
        }
        synchronized (this) {
            values = this.cache.get(key);
            // A null from the characteristics is returned to the caller but never stored.
            if (values == null && (values = ((CameraCharacteristics) this.characteristicsHolder.characteristics).get(key)) != null) {
                this.cache.put(key, values);
            }
        }
        return values;
    }

    public final int getTorchDefaultLevel() {
        Integer num;
        // The default strength key is read only on API 35 and above, and only when a flash exists.
        if (hasFlash() && Build.VERSION.SDK_INT >= 35) {
            num = (Integer) getCharacteristic(CameraCharacteristics.FLASH_TORCH_STRENGTH_DEFAULT_LEVEL);
        } else {
            num = null;
        }
        // No flash, an older API or a null value all yield 1.
        return num == null ? 1 : num.intValue();
    }

    public final StreamMapWrapper getStreamConfigMap() {
        // Built on the first call and reused after that; if building throws, the field stays null
        // and the next call tries again.
        if (this.streamMap == null) {
            StreamConfigurationMap streamConfigurationMap;
            try {
                streamConfigurationMap = (StreamConfigurationMap) getCharacteristic(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            } catch (NullPointerException | AssertionError e) {
                throw new IllegalArgumentException(e.getMessage());
            }
            if (streamConfigurationMap == null) {
                throw new IllegalArgumentException("StreamConfigurationMap is null!");
            }
            this.streamMap = new StreamMapWrapper(streamConfigurationMap, new SharedHolder(this.cameraId, 0));
        }
        return this.streamMap;
    }

    public final boolean hasFlash() {
        Boolean bool = (Boolean) getCharacteristic(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        return bool != null && bool.booleanValue();
    }

    public final boolean hasTorchStrengthControl() {
        if (hasFlash() && Build.VERSION.SDK_INT >= 35) {
            Integer num = null;
            if (hasFlash() && Build.VERSION.SDK_INT >= 35) {
                num = (Integer) getCharacteristic(CameraCharacteristics.FLASH_TORCH_STRENGTH_MAX_LEVEL);
            }
            // A missing max level counts as 1, so only a reported maximum of 2 or more returns
            // true; a maximum of 1 gives false.
            if ((num == null ? 1 : num.intValue()) > 1) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasSettingsOverrides() {
        if (Build.VERSION.SDK_INT >= 34) {
            // Read straight from the characteristics, bypassing the cache.
            int[] overrides = (int[]) ((CameraCharacteristics) this.characteristicsHolder.characteristics).get(CameraCharacteristics.CONTROL_AVAILABLE_SETTINGS_OVERRIDES);
            if (overrides != null) {
                // Returns true as soon as any element equals 1; a null array or no match gives
                // false.
                for (int i : overrides) {
                    if (i == 1) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        return false;
    }
}
