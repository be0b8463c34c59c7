package au.com.elnenix.awords.app.model;

/**
 * Mutable holder for a single revealed flag.
 */
public class HintResult {

    public boolean revealed;
}
