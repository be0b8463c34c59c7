/*
 * Declares no constants or other members.
 */
package au.com.elnenix.awords.core.model;

public class CoreConstants {
}
