/*
 * Stand-in for the premium helper library's remote config: the defaults, with the rate dialog off.
 */
package config;

import rating.RateHelper;

public final class AppConfig {

    public static class Param<T> {
        final T defaultValue;

        Param(T defaultValue) {
            this.defaultValue = defaultValue;
        }

        public static final class BooleanParam extends Param<Boolean> {
            BooleanParam(boolean defaultValue) {
                super(defaultValue);
            }
        }
    }

    public static final Param.BooleanParam RATE_DIALOG_ENABLED = new Param.BooleanParam(false);
    public static final Param<RateHelper.RateMode> RATE_MODE = new Param<>(RateHelper.RateMode.NONE);

    /**
     * Returns the parameter's default in this stub, unlike a remote config, where fetched values
     * can override defaults.
     */
    public Boolean getBoolean(Param.BooleanParam param) {
        return param.defaultValue;
    }

    public <T> T getValue(Param<T> param) {
        return param.defaultValue;
    }
}
