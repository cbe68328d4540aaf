-- Tables named by the library's raw SQL (DB.execute / DB.query), with only the columns it uses.

-- Manufacturing BOM head (ECNNewUtil.addUTableData reads it): fid = pdm_mftbom.id,
-- fcreateorgid = pdm_mftbom.createorg id.
CREATE TABLE IF NOT EXISTS t_pdm_mftbom (
    fid BIGINT NOT NULL PRIMARY KEY,
    fcreateorgid BIGINT
);

-- Use-org rows of manufacturing BOMs (ECNNewUtil.addUTableData inserts into it).
CREATE TABLE IF NOT EXISTS t_pdm_mftbom_u (
    fdataid BIGINT NOT NULL,
    fuseorgid BIGINT NOT NULL
);

-- Aux properties enabled for a material (JSMethods.UpdateAuxFlexProp reads fauxptyid by fid).
CREATE TABLE IF NOT EXISTS t_bd_matscmproapentry (
    fid BIGINT NOT NULL,
    fauxptyid BIGINT NOT NULL
);
