// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): an avatar scene item, under the obfuscated name the
// app's files use.
package com.faceunity.core.avatar.control;

public class e_2 {
}
