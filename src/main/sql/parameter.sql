-- Table parameter, which Otp.getParaDetail reads through Connectionclass (MariaDB).
CREATE TABLE IF NOT EXISTS parameter (
    schoolid INT NOT NULL,
    parametername VARCHAR(100) NOT NULL,
    paraid VARCHAR(20) NOT NULL,
    parameterdetail VARCHAR(1000),
    PRIMARY KEY (schoolid, parametername, paraid)
);
