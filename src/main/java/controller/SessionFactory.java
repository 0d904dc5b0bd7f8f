/*
 * A marker interface with no methods, implemented by factory classes such as
 * StandardSessionFactory.
 */
package controller;

public interface SessionFactory {
}
