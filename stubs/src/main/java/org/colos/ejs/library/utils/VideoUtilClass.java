// Stand-in for the simulation framework's video tool: there is none here (see README.md).
package org.colos.ejs.library.utils;

/**
 * Empty in this stub, so none of the framework's video tool is here.
 */
public class VideoUtilClass {
}
