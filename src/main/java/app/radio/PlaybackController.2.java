// Left out of the build: the library statics of PlaybackController (createController: a Firebase/ads component registry host; typeToIndex: an AndroidX WindowInsetsCompat type-to-index map), renamed copies of those libraries' internals (checks, prefs, components, componentparts); no app code calls them.
import checks.ParameterChecks;

import prefs.PrefsEditor;


import components.ComponentHost;
import components.ComponentRegistry;

import componentparts.DefaultComponent;
import componentparts.ExtraComponent;
import componentparts.RegistryComponent;
    public static final ComponentHost createController(final Context context) {
        ParameterChecks.checkNotNull(context, "context");
        ComponentHost controller = new ComponentHost(context);
        ComponentRegistry adsGlobal = controller.registry;
        adsGlobal.register(new RegistryComponent(adsGlobal));
        controller.registry.register(new DefaultComponent());
        controller.registry.register(new ExtraComponent());
        return controller;
    }


    /** Maps a single-bit type (1, 2, 4 ... 512) to its bit index. */
    public static int typeToIndex(int type) {
        // For example, 64 returns 6 and 512 returns 9. 0, 3 or 1024 throw
        // IllegalArgumentException.
        if (type != 1) {
            if (type != 2) {
                if (type != 4) {
                    if (type != 8) {
                        if (type != 16) {
                            if (type != 32) {
                                if (type != 64) {
                                    if (type != 128) {
                                        if (type != 256) {
                                            if (type == 512) {
                                                return 9;
                                            }
                                            throw new IllegalArgumentException(PrefsEditor.appendNumber(type, "type needs to be >= FIRST and <= LAST, type="));
                                        }
                                        return 8;
                                    }
                                    return 7;
                                }
                                return 6;
                            }
                            return 5;
                        }
                        return 4;
                    }
                    return 3;
                }
                return 2;
            }
            return 1;
        }
        return 0;
    }
