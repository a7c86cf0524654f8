// Stand-in for TerraBlender's region types.
package terrablender.api;

public enum RegionType {
	OVERWORLD
}
