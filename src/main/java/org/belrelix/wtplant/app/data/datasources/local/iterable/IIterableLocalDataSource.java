/*
 * Joins the events and properties data-source interfaces into one type and adds no members.
 */
package org.belrelix.wtplant.app.data.datasources.local.iterable;


public interface IIterableLocalDataSource extends IIterableEventsDataSource, IIterablePropertiesDataSource {
}
