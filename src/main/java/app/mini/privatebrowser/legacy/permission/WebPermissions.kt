/*
 * Tracks a per-site decision for four web resources (camera, microphone, MIDI sysex and protected
 * media ID) and translates between those fields and the resource strings of a WebView permission
 * request. The private applyState helper is the only place that writes states from resource
 * strings: grant, deny and create all go through it. The read methods (grantedResources,
 * isGranted, hasUnconfigured) map the same strings back to fields. Equality and hashing use the
 * four states only, so the id does not affect them.
 */
package app.mini.privatebrowser.legacy.permission

import android.os.Build
import android.webkit.PermissionRequest
import java.io.Serializable

/**
 * The permission states of the web resources.
 */
data class WebPermissions(
    /**
     * The ID, -1 by default.
     */
    var id: Long = -1,

    /**
     * The state of the camera permission.
     */
    var camera: PermissionState = PermissionState.UNCONFIGURED,

    /**
     * The state of the microphone permission.
     */
    var microphone: PermissionState = PermissionState.UNCONFIGURED,

    /**
     * The state of the MIDI permission.
     */
    var midi: PermissionState = PermissionState.UNCONFIGURED,

    /**
     * The state of the protected media ID resource.
     */
    var mediaId: PermissionState = PermissionState.UNCONFIGURED,
) : Serializable {
    /**
     * Get all the granted resources.
     */
    val grantedResources: Array<String>
        get() {
            // Resources are added in the fixed order camera, microphone, MIDI, media ID; e.g.
            // camera GRANTED and microphone DENIED yields only RESOURCE_VIDEO_CAPTURE.
            val resources = mutableListOf<String>()
            if (camera == PermissionState.GRANTED) {
                resources.add(PermissionRequest.RESOURCE_VIDEO_CAPTURE)
            }
            if (microphone == PermissionState.GRANTED) {
                resources.add(PermissionRequest.RESOURCE_AUDIO_CAPTURE)
            }
            // A granted MIDI state is left out below Android M, even though isGranted still checks
            // it on any version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (midi == PermissionState.GRANTED) {
                    resources.add(PermissionRequest.RESOURCE_MIDI_SYSEX)
                }
            }
            if (mediaId == PermissionState.GRANTED) {
                resources.add(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID)
            }
            return resources.toTypedArray()
        }

    /**
     * Deny the given resources.
     */
    fun deny(resources: Array<String>) {
        // Resource strings that match none of the four resources are ignored.
        applyState(this, resources, PermissionState.DENIED)
    }

    /**
     * Grant the given resources.
     */
    fun grant(resources: Array<String>) {
        applyState(this, resources, PermissionState.GRANTED)
    }

    /**
     * Check if all the given resources are granted.
     */
    fun isGranted(resources: Array<String>): Boolean {
        // Unknown resources are skipped rather than failing, so an empty or unrecognised array
        // returns true.
        resources.forEach { resource ->
            when (resource) {
                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> if (camera != PermissionState.GRANTED) {
                    return false
                }
                PermissionRequest.RESOURCE_AUDIO_CAPTURE -> if (microphone != PermissionState.GRANTED) {
                    return false
                }
                PermissionRequest.RESOURCE_MIDI_SYSEX -> if (midi != PermissionState.GRANTED) {
                    return false
                }
                PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID -> if (mediaId != PermissionState.GRANTED) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Check if the permission of any of the given resources is unconfigured.
     */
    fun hasUnconfigured(resources: Array<String>): Boolean {
        // Returns on the first unconfigured match; an empty array returns false.
        resources.forEach { resource ->
            when (resource) {
                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> if (camera == PermissionState.UNCONFIGURED) {
                    return true
                }
                PermissionRequest.RESOURCE_AUDIO_CAPTURE -> if (microphone == PermissionState.UNCONFIGURED) {
                    return true
                }
                PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID -> if (mediaId == PermissionState.UNCONFIGURED) {
                    return true
                }
                PermissionRequest.RESOURCE_MIDI_SYSEX -> if (midi == PermissionState.UNCONFIGURED) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Each state value (0 to 2) fits in two bits, and the shifts 0, 2, 4 and 6 keep them apart, so
     * every combination gets a distinct hash; e.g. camera GRANTED (1) and microphone DENIED (2 shl
     * 2 = 8) gives 9.
     */
    override fun hashCode(): Int {
        return camera.value + (microphone.value shl 2) + (midi.value shl 4) + (mediaId.value shl 6)
    }

    /**
     * The id is not compared, matching hashCode, so records with different ids but the same states
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other === this) {
            return true
        } else if (other is WebPermissions) {
            return camera == other.camera &&
                microphone == other.microphone &&
                midi == other.midi &&
                mediaId == other.mediaId
        } else {
            false
        }
    }

    companion object {
        /**
         * Mutates the given instance in place; if the same resource appears twice it simply
         * receives the same state again.
         */
        private fun applyState(permissions: WebPermissions, resources: Array<String>, state: PermissionState) {
            resources.forEach { resource ->
                when (resource) {
                    PermissionRequest.RESOURCE_VIDEO_CAPTURE -> permissions.camera = state
                    PermissionRequest.RESOURCE_AUDIO_CAPTURE -> permissions.microphone = state
                    PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID -> permissions.mediaId = state
                    PermissionRequest.RESOURCE_MIDI_SYSEX -> permissions.midi = state
                }
            }
        }

        /**
         * Create [WebPermissions] with the given resources and state.
         */
        fun create(resources: Array<String>, state: PermissionState = PermissionState.GRANTED): WebPermissions {
            // The new instance keeps the default id of -1 and UNCONFIGURED for every resource not
            // listed.
            val permissions = WebPermissions()
            applyState(permissions, resources, state)
            return permissions
        }
    }
}
