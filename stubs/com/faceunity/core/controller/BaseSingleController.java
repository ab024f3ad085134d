// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): base of the SDK's effect controllers.
package com.faceunity.core.controller;

public abstract class BaseSingleController {
}
