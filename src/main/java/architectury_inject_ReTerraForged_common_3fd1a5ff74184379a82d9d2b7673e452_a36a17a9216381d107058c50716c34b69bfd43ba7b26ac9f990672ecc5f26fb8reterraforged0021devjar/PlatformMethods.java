/*
 * Reports the platform name the build targets, always the fixed string "neoforge".
 */
package architectury_inject_ReTerraForged_common_3fd1a5ff74184379a82d9d2b7673e452_a36a17a9216381d107058c50716c34b69bfd43ba7b26ac9f990672ecc5f26fb8reterraforged0021devjar;

public final class PlatformMethods {
   public static String getCurrentTarget() {
       return "neoforge";
   }
}
