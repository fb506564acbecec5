/* Stand-in for the Capella information factory: capella.host.ModelEngine answers its create methods. */
package org.polarsys.capella.core.data.information;

import capella.host.ModelEngine;

/**
 * Unlike Capella's generated factory, it neither extends EFactory nor declares
 * getInformationPackage.
 */
public interface InformationFactory {
	InformationFactory eINSTANCE = ModelEngine.factory(InformationFactory.class);

	Association createAssociation();

	org.polarsys.capella.core.data.information.Class createClass();

	Collection createCollection();

	CollectionValue createCollectionValue();

	CollectionValueReference createCollectionValueReference();

	DataPkg createDataPkg();

	DomainElement createDomainElement();

	ExchangeItem createExchangeItem();

	ExchangeItemElement createExchangeItemElement();

	ExchangeItemInstance createExchangeItemInstance();

	Parameter createParameter();

	Property createProperty();

	Service createService();

	Union createUnion();

	Unit createUnit();
}
