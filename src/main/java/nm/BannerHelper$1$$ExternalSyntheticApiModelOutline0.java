/*
 * Declares an empty final class with no members that no shown code uses.
 */
package nm;

public final /* synthetic */ class BannerHelper$1$$ExternalSyntheticApiModelOutline0 {
}
