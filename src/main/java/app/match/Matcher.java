/*
 * Base type for predicates: each subclass decides in matches whether a given object qualifies.
 */
package app.match;

public abstract class Matcher
{
    public abstract boolean matches(Object what) ;
}
