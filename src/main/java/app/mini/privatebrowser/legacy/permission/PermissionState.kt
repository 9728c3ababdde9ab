package app.mini.privatebrowser.legacy.permission

/**
 * The user's decision for a single permission.
 */
enum class PermissionState(val value: Int) {
    UNCONFIGURED(0),
    GRANTED(1),
    DENIED(2);

    companion object {
        /**
         * Get the [PermissionState] from the given value.
         *
         * @throws IllegalArgumentException if the value is invalid.
         */
        fun fromValue(value: Int): PermissionState {
            return when (value) {
                0 -> UNCONFIGURED
                1 -> GRANTED
                2 -> DENIED
                else -> throw IllegalArgumentException("Illegal state: $value")
            }
        }
    }
}
