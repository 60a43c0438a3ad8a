/* Stand-in for the EJS library's video capture, which the simulation only creates. */
package org.colos.ejs.library.utils;

public class VideoUtilClass {
}
