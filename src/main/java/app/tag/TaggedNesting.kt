/*
 * Empty Tagged marker whose nested Inner is Tagged but not TaggedNesting.
 */
package app.tag

interface TaggedNesting : Tagged {
    interface Inner : Tagged
}
