/*
 * A final class declaring no members beyond its implicit default constructor.
 */
package usecase;

public final class UseCaseSurfaces {
}
