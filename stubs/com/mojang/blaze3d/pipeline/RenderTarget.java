// Stand-in for the game's frame buffer: nothing is rendered; screenshots draw from the client state.
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
}
