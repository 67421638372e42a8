/*
 * An empty package-private class with no fields or methods.
 */
package org.welsalor.base.widget.segmentbar;

class Segment
{
}
