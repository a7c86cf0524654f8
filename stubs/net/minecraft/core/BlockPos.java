// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

/**
 * A record, not a Vec3i subclass.
 */
public record BlockPos(int x, int y, int z) {
	public int getX() {
		return this.x;
	}

	public int getY() {
		return this.y;
	}

	public int getZ() {
		return this.z;
	}

	public BlockPos atY(int y) {
		return new BlockPos(this.x, y, this.z);
	}
}
