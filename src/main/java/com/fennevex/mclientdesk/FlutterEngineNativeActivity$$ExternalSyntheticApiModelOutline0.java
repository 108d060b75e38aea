/*
 * Declares an abstract class with no members, holding no state.
 */
package com.fennevex.mclientdesk;

public abstract class FlutterEngineNativeActivity$$ExternalSyntheticApiModelOutline0 {
}
