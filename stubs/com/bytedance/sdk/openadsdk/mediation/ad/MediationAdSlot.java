// Stand-in for the CSJ/GroMore ad SDK (not served): mediation options of an ad request.
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MediationAdSlot {
    private final Map<String, Object> extraObject;

    private MediationAdSlot(Builder builder) {
        extraObject = Collections.unmodifiableMap(new HashMap<>(builder.extraObject));
    }

    public Map<String, Object> getExtraObject() {
        return extraObject;
    }

    public static class Builder {
        private final Map<String, Object> extraObject = new HashMap<>();

        /** Data passed through to the named ad network. */
        public Builder setExtraObject(String key, Object value) {
            extraObject.put(key, value);
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(this);
        }
    }
}
