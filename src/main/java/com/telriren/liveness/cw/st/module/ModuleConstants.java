/*
 * Empty final holder class that declares no members.
 */
package com.telriren.liveness.cw.st.module;

public final class ModuleConstants
{
}
