//! The wire format shared with the Kotlin converters: big-endian, records field by field, enums as
//! a 1-based i32 tag then fields, optionals as an i8 flag, sequences and maps as an i32 count.

pub struct Reader<'a> {
    bytes: &'a [u8],
    pub pos: usize,
}

impl<'a> Reader<'a> {
    pub fn new(bytes: &'a [u8]) -> Self {
        Reader { bytes, pos: 0 }
    }

    fn take(&mut self, n: usize) -> Result<&'a [u8], String> {
        let end = self.pos.checked_add(n).filter(|end| *end <= self.bytes.len());
        let end = end.ok_or("buffer ends before the value does")?;
        let slice = &self.bytes[self.pos..end];
        self.pos = end;
        Ok(slice)
    }

    /// The bytes that `read` consumes, for values that are only passed on.
    pub fn raw(&mut self, read: impl FnOnce(&mut Self) -> Result<(), String>) -> Result<Vec<u8>, String> {
        let start = self.pos;
        read(self)?;
        Ok(self.bytes[start..self.pos].to_vec())
    }

    pub fn i8(&mut self) -> Result<i8, String> {
        Ok(self.take(1)?[0] as i8)
    }

    pub fn bool(&mut self) -> Result<bool, String> {
        Ok(self.i8()? != 0)
    }

    pub fn i32(&mut self) -> Result<i32, String> {
        Ok(i32::from_be_bytes(self.take(4)?.try_into().unwrap()))
    }

    pub fn u64(&mut self) -> Result<u64, String> {
        Ok(u64::from_be_bytes(self.take(8)?.try_into().unwrap()))
    }

    pub fn string(&mut self) -> Result<String, String> {
        let len = self.i32()?.max(0) as usize;
        String::from_utf8(self.take(len)?.to_vec()).map_err(|e| e.to_string())
    }

    pub fn option<T>(&mut self, read: impl FnOnce(&mut Self) -> Result<T, String>) -> Result<Option<T>, String> {
        if self.i8()? == 0 { Ok(None) } else { read(self).map(Some) }
    }

    pub fn seq<T>(&mut self, mut read: impl FnMut(&mut Self) -> Result<T, String>) -> Result<Vec<T>, String> {
        let count = self.i32()?.max(0);
        (0..count).map(|_| read(self)).collect()
    }

    pub fn strings(&mut self) -> Result<Vec<String>, String> {
        self.seq(Self::string)
    }

    pub fn value(&mut self) -> Result<Value, String> {
        Ok(match self.i32()? {
            1 => Value::Null,
            2 => Value::Bool(self.bool()?),
            3 => Value::Number(f64::from_bits(self.u64()?)),
            4 => Value::String(self.string()?),
            5 => Value::Array(self.seq(Self::value)?),
            6 => Value::Object(self.seq(|r| Ok((r.string()?, r.value()?)))?),
            tag => return Err(format!("invalid Value tag {tag}")),
        })
    }

    pub fn pointer_part(&mut self) -> Result<PointerPart, String> {
        Ok(match self.i32()? {
            1 => PointerPart::Key(self.string()?),
            2 => PointerPart::Index(self.u64()?),
            3 => PointerPart::Null,
            tag => return Err(format!("invalid PointerPart tag {tag}")),
        })
    }

    pub fn claims_query(&mut self) -> Result<ClaimsQuery, String> {
        Ok(ClaimsQuery {
            id: self.option(Self::string)?,
            path: self.seq(Self::pointer_part)?,
            values: self.option(|r| r.seq(Self::value))?,
        })
    }

    /// Checks a Meta and moves past it (tags 1 IsoMdoc, 2 SdjwtVc, 3 W3c, 4 LdpVc).
    pub fn skip_meta(&mut self) -> Result<(), String> {
        match self.i32()? {
            1 => self.string().map(drop),
            2 | 3 => self.strings().map(drop),
            4 => self.seq(Self::strings).map(drop),
            tag => Err(format!("invalid Meta tag {tag}")),
        }
    }

    /// Checks a MetaMismatch and moves past it (tags 1 SdJwt, 2 Mdoc, 3 Bbs, 4 W3c, 5 Ldp, 6 Other).
    pub fn skip_meta_mismatch(&mut self) -> Result<(), String> {
        match self.i32()? {
            1 => self.strings().and_then(|_| self.string()).map(drop),
            2 => self.string().and_then(|_| self.string()).map(drop),
            3 | 4 => self.strings().and_then(|_| self.strings()).map(drop),
            5 => self.seq(Self::strings).and_then(|_| self.strings()).map(drop),
            6 => Ok(()),
            tag => Err(format!("invalid MetaMismatch tag {tag}")),
        }
    }

    pub fn credential_query(&mut self) -> Result<CredentialQuery, String> {
        Ok(CredentialQuery {
            id: self.string()?,
            format: self.string()?,
            multiple: self.option(Self::bool)?.unwrap_or(false),
            meta: self.raw(|r| r.option(Self::skip_meta).map(drop))?,
            trusted_authorities: self.option(|r| {
                r.seq(|r| Ok(TrustedAuthority { kind: r.string()?, values: r.strings()? }))
            })?,
            _require_cryptographic_holder_binding: self.option(Self::bool)?,
            claims: self.option(|r| r.seq(Self::claims_query))?,
            claim_sets: self.option(|r| r.seq(Self::strings))?,
        })
    }

    pub fn dcql_query(&mut self) -> Result<DcqlQuery, String> {
        Ok(DcqlQuery {
            credentials: self.option(|r| r.seq(Self::credential_query))?.unwrap_or_default(),
            credential_sets: self.option(|r| {
                r.seq(|r| {
                    Ok(CredentialSetQuery {
                        options: r.seq(Self::strings)?,
                        required: r.bool()?,
                        purpose: r.option(Self::value)?,
                    })
                })
            })?,
        })
    }
}

#[derive(Default)]
pub struct Writer(pub Vec<u8>);

impl Writer {
    pub fn i8(&mut self, v: i8) {
        self.0.push(v as u8);
    }

    pub fn i32(&mut self, v: i32) {
        self.0.extend_from_slice(&v.to_be_bytes());
    }

    pub fn u64(&mut self, v: u64) {
        self.0.extend_from_slice(&v.to_be_bytes());
    }

    pub fn string(&mut self, s: &str) {
        self.i32(s.len() as i32);
        self.0.extend_from_slice(s.as_bytes());
    }

    pub fn option<T>(&mut self, v: Option<&T>, write: impl FnOnce(&mut Self, &T)) {
        match v {
            None => self.i8(0),
            Some(v) => {
                self.i8(1);
                write(self, v);
            }
        }
    }

    pub fn seq<T>(&mut self, items: &[T], mut write: impl FnMut(&mut Self, &T)) {
        self.i32(items.len() as i32);
        items.iter().for_each(|item| write(self, item));
    }

    pub fn value(&mut self, v: &Value) {
        match v {
            Value::Null => self.i32(1),
            Value::Bool(b) => {
                self.i32(2);
                self.i8(*b as i8);
            }
            Value::Number(n) => {
                self.i32(3);
                self.u64(n.to_bits());
            }
            Value::String(s) => {
                self.i32(4);
                self.string(s);
            }
            Value::Array(items) => {
                self.i32(5);
                self.seq(items, Self::value);
            }
            Value::Object(entries) => {
                self.i32(6);
                self.seq(entries, |w, (k, v)| {
                    w.string(k);
                    w.value(v);
                });
            }
        }
    }

    pub fn path(&mut self, path: &[PointerPart]) {
        self.seq(path, |w, part| match part {
            PointerPart::Key(k) => {
                w.i32(1);
                w.string(k);
            }
            PointerPart::Index(i) => {
                w.i32(2);
                w.u64(*i);
            }
            PointerPart::Null => w.i32(3),
        });
    }

    pub fn claims_query(&mut self, c: &ClaimsQuery) {
        self.option(c.id.as_ref(), |w, id| w.string(id));
        self.path(&c.path);
        self.option(c.values.as_ref(), |w, values| w.seq(values, Self::value));
    }
}

#[derive(Clone, Debug, PartialEq)]
pub enum Value {
    Null,
    Bool(bool),
    Number(f64),
    String(String),
    Array(Vec<Value>),
    Object(Vec<(String, Value)>),
}

impl Value {
    /// JSON text of the value, for a credential set's purpose that is not a plain string.
    pub fn to_json(&self) -> String {
        let quote = |s: &str| format!("{s:?}");
        match self {
            Value::Null => "null".into(),
            Value::Bool(b) => b.to_string(),
            Value::Number(n) => n.to_string(),
            Value::String(s) => quote(s),
            Value::Array(items) => format!("[{}]", items.iter().map(Value::to_json).collect::<Vec<_>>().join(",")),
            Value::Object(entries) => format!(
                "{{{}}}",
                entries.iter().map(|(k, v)| format!("{}:{}", quote(k), v.to_json())).collect::<Vec<_>>().join(",")
            ),
        }
    }
}

#[derive(Clone, Debug, PartialEq)]
pub enum PointerPart {
    Key(String),
    Index(u64),
    Null,
}

#[derive(Clone)]
pub struct ClaimsQuery {
    pub id: Option<String>,
    pub path: Vec<PointerPart>,
    pub values: Option<Vec<Value>>,
}

pub struct TrustedAuthority {
    pub kind: String,
    pub values: Vec<String>,
}

pub struct CredentialQuery {
    pub id: String,
    pub format: String,
    pub multiple: bool,
    /// The optional Meta as its wire bytes, handed on to matchesMeta as they are.
    pub meta: Vec<u8>,
    pub trusted_authorities: Option<Vec<TrustedAuthority>>,
    pub _require_cryptographic_holder_binding: Option<bool>,
    pub claims: Option<Vec<ClaimsQuery>>,
    pub claim_sets: Option<Vec<Vec<String>>>,
}

pub struct CredentialSetQuery {
    pub options: Vec<Vec<String>>,
    pub required: bool,
    pub purpose: Option<Value>,
}

pub struct DcqlQuery {
    pub credentials: Vec<CredentialQuery>,
    pub credential_sets: Option<Vec<CredentialSetQuery>>,
}
