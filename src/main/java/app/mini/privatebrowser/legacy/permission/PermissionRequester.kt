package app.mini.privatebrowser.legacy.permission

/**
 * An object interface that can request permissions from the user.
 */
interface PermissionRequester {
    /**
     * Request the permissions to the user.
     * @param permissions The permissions to request.
     * @return The result of the request.
     */
    suspend fun requestPermissions(permissions: List<String>): Boolean

    /**
     * Request the permissions for a web page to the user.
     * @param origin The origin requesting the permission.
     * @param resources The permission resources.
     * @param onResultCallback The callback to be invoked with the result of the permission
     * request.
     */
    fun requestPermissionsFor(
        origin: String,
        resources: Array<String>,
        onResultCallback: (Boolean) -> Unit,
    )
}
