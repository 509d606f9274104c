/*
 * Supplies one ComplianceProductData, built once when the class loads; get hands every caller that
 * same instance.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import java.util.Optional;

public final class ComplianceProductDataProvider implements ComplianceProductDataSource {
    private static final ComplianceProductData complianceProductData;

    static {
        ComplianceProductConfig complianceProductConfig = ComplianceProductConfig.INSTANCE;
        int revision = complianceProductConfig.revision;
        // The config's revision, code and name are read, but the stored data uses fixed numbers.
        // The get on optionalCode throws if that Optional is empty, which fails class
        // initialization.
        Optional optional = complianceProductConfig.optionalCode;
        optional.isPresent();
        String productName = complianceProductConfig.productName;
        ((Integer) optional.get()).intValue();
        complianceProductData = new ComplianceProductData(73177424, 3);
    }

    @Override
    public final ComplianceProductData get() {
        ComplianceProductData complianceProductData2 = ComplianceProductDataProvider.complianceProductData;
        Intrinsics.checkNotNullExpressionValue(complianceProductData2, "COMPLIANCE_PRODUCT_DATA_INSTANCE");
        return complianceProductData2;
    }
}
