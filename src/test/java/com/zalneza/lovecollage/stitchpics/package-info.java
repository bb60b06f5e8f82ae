/**
 * Real pixels for the pictures that the app decodes, draws and saves.
 */
@GraphicsMode( GraphicsMode.Mode.NATIVE )
package com.zalneza.lovecollage.stitchpics;

import org.robolectric.annotation.GraphicsMode;
