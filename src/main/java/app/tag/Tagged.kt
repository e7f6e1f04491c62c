/*
 * Empty marker interface at the root of this tag hierarchy.
 */
package app.tag

interface Tagged
