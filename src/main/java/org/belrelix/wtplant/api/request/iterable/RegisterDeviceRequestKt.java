package org.belrelix.wtplant.api.request.iterable;

import vi.Metadata;

@Metadata(
   mv = {1, 6, 0},
   d1 = {"\0\n\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\"\u000e\u0010\0\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0003"},
   d2 = {"MESSAGING_PLATFORM_FIREBASE", "", "PLATFORM", "api_release"},
   xi = 48
)
public final class RegisterDeviceRequestKt {
   private static final String MESSAGING_PLATFORM_FIREBASE = "FCM";
   private static final String PLATFORM = "GCM";
}
