package au.com.elnenix.awords.app.service;

/**
 * Has no members. Word counts come from CountType.getCount.
 */
public class CountTypeService {
}
