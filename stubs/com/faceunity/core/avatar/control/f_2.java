// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): an avatar control item, under the obfuscated name the
// app's files use.
package com.faceunity.core.avatar.control;

public class f_2 {
}
