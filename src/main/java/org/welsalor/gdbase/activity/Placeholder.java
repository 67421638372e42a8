/*
 * Empty package-private class with no members or behaviour.
 */
package org.welsalor.gdbase.activity;

class Placeholder {
}
