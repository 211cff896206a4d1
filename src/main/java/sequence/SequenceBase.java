/*
 * An empty abstract layer between AppUtils and SequenceBuilders that adds no members.
 */
package sequence;

import app.core.AppUtils;

public abstract class SequenceBase extends AppUtils {

	
}
